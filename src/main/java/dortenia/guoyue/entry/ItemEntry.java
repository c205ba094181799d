package dortenia.guoyue.entry;

/**
 * One product from the SDK's product details (code 45), bound by fastjson.
 */
public class ItemEntry {
    public String ProductNo;
    public String ProductName;
    public String ProductDesc;
    public String Currency;
    public long MicrosPrice;
}
