package loader

/** The bundle an effect is built from, by its asset path. */
class AssetLoader(val path: String)
