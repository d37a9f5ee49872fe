package p2

/** What draws into a render target. */
interface Renderer
