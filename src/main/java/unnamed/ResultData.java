package unnamed;

// A result passed along a chain of sinks.
public class ResultData {
}
