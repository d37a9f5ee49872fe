/*
 * Checks the vertex buffer that QuadDrawable exposes and that draw runs without throwing.
 */
package app.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuadDrawableTest {
  @Test
  public void holdsTheFullScreenQuadInANativeOrderBufferAndDraws() {
    QuadDrawable quad = new QuadDrawable();
    FloatBuffer buffer = quad.vertexBuffer();
    // GL vertex attribute calls that read client-side arrays need a direct buffer in native byte
    // order.
    assertTrue(buffer.isDirect());
    assertEquals(ByteOrder.nativeOrder(), buffer.order());
    assertEquals(0, buffer.position());
    // The limit divided by coordinates per vertex gives the vertex count: 8 floats at 2 per vertex
    // make 4 vertices.
    assertEquals(4, buffer.limit() / quad.getCoordsPerVertex());
    float[] coords = new float[8];
    // Reading through duplicate() leaves the real buffer's position at 0.
    buffer.duplicate().get(coords);
    // The corners run bottom-left, bottom-right, top-left, top-right, the order a triangle strip
    // needs to cover the screen with two triangles.
    assertArrayEquals(new float[] {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f}, coords, 0f);
    quad.draw();
  }
}
