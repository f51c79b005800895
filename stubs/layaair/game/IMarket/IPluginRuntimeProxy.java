package layaair.game.IMarket;

/** Stand-in for the LayaAir engine's runtime proxy, which the app hands to the engine. */
public interface IPluginRuntimeProxy {
    /** The folder the engine keeps its cache in (its "appCache" lies below it). */
    String getCacheDir();
}
