package eltalia.parenting.app.Stepathon;

/**
 * <h1>StepathonActionListener</h1>
 * Callbacks through which StepathonController reports the results
 * of its requests.
 */

public interface StepathonActionListener {

     /**
      * StepathonController calls this with the error response string of the data request.
      */
     void onItemSelected(String value);

     void onDone();

     void onValueChanged(String value);

     void onRetry();

}
