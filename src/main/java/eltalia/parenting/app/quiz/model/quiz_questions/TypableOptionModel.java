/*
 * Pairs an OptionsArray with an isBlankSpace flag, and QuestionList keeps a list of these. The
 * flag is public and starts false, and it can be read or set directly or through its accessors.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

public class TypableOptionModel {

    public boolean isBlankSpace;
    private OptionsArray optionsArray;

    public OptionsArray getOptionsArray() {
        return optionsArray;
    }

    public void setOptionsArray(OptionsArray optionsArray) {
        this.optionsArray = optionsArray;
    }

    public boolean isBlankSpace() {
        return isBlankSpace;
    }

    public void setBlankSpace(boolean blankSpace) {
        isBlankSpace = blankSpace;
    }
}
