package res;

/** String ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Strings {
  public static final int comm_question_already_ans = 2131952575;
}
