/*
 * Groups a page of My Q&A data: the list of CommunityMyQnAModel entries, a raw question list, a
 * list of ad placement models, a total record count and a loaded flag.
 */
package eltalia.parenting.app.community;

import java.util.ArrayList;

public class CommunityMyQnAParentModel {
    private ArrayList myQnAModels;
    private ArrayList questionList;


    private ArrayList questionListDFPModels;
    /**
     * This starts at 0, so callers see zero until setTotalRecordCount runs.
     */
    private int totalRecordCount = 0;

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    private boolean isDataLoaded = false;

    /**
     * The raw list is returned typed as CommunityMyQnAModel without a check.
     */
    public ArrayList<CommunityMyQnAModel> getMyQnAModels() {
        return myQnAModels;
    }

    public ArrayList getQuestionListDFPModels() {
        return questionListDFPModels;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setMyQnAModels(ArrayList myQnAModels) {
        this.myQnAModels = myQnAModels;
    }

    public void setQuestionListDFPModels(ArrayList questionListDFPModels) {
        this.questionListDFPModels = questionListDFPModels;
    }

    public void setQuestionList(ArrayList questionList) {
        this.questionList = questionList;
    }

    public void setTotalRecordCount(int totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    /**
     * The printed text leaves out questionList and isDataLoaded.
     */
    @Override
    public String toString() {
        return "CommunityMyQnAParentModel{" +
                "myQnAModelArrayList=" + myQnAModels +
                ", questionListDFPModels=" + questionListDFPModels +
                ", totalRecordCount=" + totalRecordCount +
                '}';
    }
}
