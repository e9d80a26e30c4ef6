/*
 * Wraps a thread details result, pairing the int code with the ThreadDetails payload held in
 * response.
 */
package uk.co.tellelio.android.model.disqus;

public class ThreadDetailsResponse {

    private int code;
    private ThreadDetails response;

    /**
     * Leaves code zero and response null.
     */
    public ThreadDetailsResponse() {

    }

    public ThreadDetailsResponse(int code, ThreadDetails response) {
        super();
        this.code = code;
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public ThreadDetails getResponse() {
        return response;
    }
}
