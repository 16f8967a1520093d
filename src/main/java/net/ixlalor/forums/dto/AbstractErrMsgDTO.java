package net.ixlalor.forums.dto;

/**
 * Response wrapper carrying the server's error message, return code and a payload of type T; the
 * shown class has no getter for data.
 */
public class AbstractErrMsgDTO<T> {

	protected String errMsg;
	protected int ret;
	protected T data;

	/**
	 * Gets the error message returned by the server.
	 */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * @return the retcode received from server.
     */
    public int getRet() {
        return ret;
    }
}
