/*
 * Holds three strings, msg, result and id, with getters, setters and a toString that prints all
 * three.
 */
package response;

/*
* this class define model class of a response
* */
public class ResponseModel
{
    /**
     * Each field starts empty, so a getter returns "" until its setter runs; a setter given null
     * stores null.
     */
    private String msg = "";
    private String result = "";
    private String id = "";

    //getters
    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    //setters
    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Example: msg "ok", result "1" and an untouched id give ResponseModel{msg='ok',
        // result='1', id=''}.
        return "ResponseModel{" +
                "msg='" + msg + '\'' +
                ", result='" + result + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

}
