package contract;

/**
 * Base of the data layer behind a BaseViewModel; release() runs when the ViewModel is cleared.
 */
public class BaseModel {
    public void release() {
    }
}
