package n2

/** The configuration a render target is drawn with. */
class RenderConfig
