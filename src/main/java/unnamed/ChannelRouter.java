package unnamed;

/**
 * The router HandlerFactory makes afresh on each call.
 */
public final class ChannelRouter {
}
