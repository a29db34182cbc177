/*
 * Plain data holder pairing the dfpadUnit string with an integer position, which default to an
 * empty string and zero. Getters and setters expose both fields, and toString prints them under
 * the QuestionListDFPModel label.
 */
package eltalia.parenting.app.community;

public class QuestionDfpModel {

    String dfpadUnit="";
    int position=0;

    public QuestionDfpModel() {
    }

    public String getDfpadUnit() {
        return dfpadUnit;
    }

    public void setDfpadUnit(String dfpadUnit) {
        this.dfpadUnit = dfpadUnit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "QuestionListDFPModel{" +
                "dfpadUnit='" + dfpadUnit + '\'' +
                ", position=" + position +
                '}';
    }
}
