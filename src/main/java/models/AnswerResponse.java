/*
 * Parses the "Answers" array of a response into Answer objects, kept in array order. Each Answer
 * keeps its four fields as strings, with "" where a field is absent.
 */
package models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A product's customer questions, each with its answer: {"Answers": [{Question, Answer, AskedBy, Date}]}.
 */
public class AnswerResponse {

    /** One question about the product and the answer it got. */
    public static class Answer {
        private final String question, answer, askedBy, date;

        /**
         * A missing key becomes "", never null.
         */
        Answer(JSONObject json) {
            question = json.optString("Question");
            answer = json.optString("Answer");
            askedBy = json.optString("AskedBy");
            date = json.optString("Date");
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAskedBy() {
            return askedBy;
        }

        public String getDate() {
            return date;
        }
    }

    private final ArrayList<Answer> answers = new ArrayList<>();

    public AnswerResponse(JSONObject response) {
        // A missing or non-array "Answers" leaves the list empty rather than failing.
        JSONArray list = response.optJSONArray("Answers");
        for (int i = 0; list != null && i < list.length(); i++) {
            // An element that is not an object, such as a null or a string, is skipped, so the
            // list can be shorter than the array.
            if (list.optJSONObject(i) != null) answers.add(new Answer(list.optJSONObject(i)));
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Answer> getAnswers() {
        return answers;
    }
}
