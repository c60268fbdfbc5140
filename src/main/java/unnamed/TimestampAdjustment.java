package unnamed;

// Media3 TimestampAdjustment: maps frame times through a function for a speed provider.
public final class TimestampAdjustment implements Effect {
    public final FunctionHolder mapper;
    public final ReplyHandle speedProvider;

    public TimestampAdjustment(FunctionHolder mapper, ReplyHandle speedProvider) {
        this.mapper = mapper;
        this.speedProvider = speedProvider;
    }
}
