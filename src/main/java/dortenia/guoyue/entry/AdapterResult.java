package dortenia.guoyue.entry;

/**
 * The result sent to Unity's AdapterCallBack object, serialized as JSON.
 */
public class AdapterResult {
    public int errCode;
    public Object data;
}
