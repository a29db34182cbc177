package eltalia.parenting.network.model.memories;

/**
 * Represents the memory tile DFP recycler view items
 */
public class MemoriesDfpModel {

    //region Fields
    String dfpadUnit = "";
    /**
     * Defaults to 0, the same value as an explicit 0.
     */
    int position = 0;
    //endregion

    //region Getters
    public String getDfpadUnit() {
        return dfpadUnit;
    }

    public int getPosition() {
        return position;
    }
    //endregion

    //region Setters
    public void setDfpadUnit(String dfpadUnit) {
        this.dfpadUnit = dfpadUnit;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    //endregion

    /*
   To print the class object for debugging
    */
    @Override
    public String toString() {
        // The label reads QuestionListDFPModel, not this class's name, so log lines from here show
        // that name.
        return "QuestionListDFPModel{" +
                "dfpadUnit='" + dfpadUnit + '\'' +
                ", position=" + position +
                '}';
    }

}
