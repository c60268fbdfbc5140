package unnamed;

// A finished or pending asynchronous task (Play services Task style).
public class Task {
}
