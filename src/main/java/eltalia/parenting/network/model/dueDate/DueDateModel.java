/*
 * Groups one week's server response: a date string, an int index, a question string and a list of
 * DueDateArticleModel entries, all made Parcelable together. The nested articles are written with
 * writeTypedList and rebuilt with createTypedArrayList using DueDateArticleModel.CREATOR. Each
 * article's own parcel layout is therefore embedded inside this one, and the field order here must
 * match between writer and reader.
 */
package eltalia.parenting.network.model.dueDate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 *  Class is responsible to handle all the response recieving from server of particular week.
 */
public class DueDateModel implements Parcelable {

    private String date;
    private int index;
    /**
     * Declared as the concrete ArrayList because the parcel constructor assigns the ArrayList that
     * createTypedArrayList returns.
     */
    private ArrayList<DueDateArticleModel> dueDateArticleModelArrayList;

    private String question;


    public DueDateModel() {
    }

    public String getDate() {
        return date;
    }

    public ArrayList<DueDateArticleModel> getDueDateArticleModelArrayList() {
        return dueDateArticleModelArrayList;
    }

    public int getIndex() {
        return index;
    }

    public String getQuestion() {
        return question;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDueDateArticleModelArrayList(ArrayList<DueDateArticleModel> dueDateArticleModelArrayList) {
        this.dueDateArticleModelArrayList = dueDateArticleModelArrayList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.index);
        // A null list is written as length -1 and read back as null, so an unset list comes back
        // from the round trip as null, not as an empty list.
        dest.writeTypedList(this.dueDateArticleModelArrayList);
        dest.writeString(this.question);
    }

    protected DueDateModel(Parcel in) {
        this.date = in.readString();
        this.index = in.readInt();
        this.dueDateArticleModelArrayList = in.createTypedArrayList(DueDateArticleModel.CREATOR);
        this.question = in.readString();
    }

    public static final Creator<DueDateModel> CREATOR = new Creator<DueDateModel>() {
        @Override
        public DueDateModel createFromParcel(Parcel source) {
            return new DueDateModel(source);
        }

        @Override
        public DueDateModel[] newArray(int size) {
            return new DueDateModel[size];
        }
    };
}
