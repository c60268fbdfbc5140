package unnamed;

// The callback type a RequestLoader reports to.
public interface LoadCallback {
}
