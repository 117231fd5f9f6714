/*
 * Builds single rows from MiAdaptador in Robolectric and checks the title and the image each row
 * shows. icono() requests row 0 with no view to reuse and checks the title before returning the
 * image view. One test feeds paths that yield no bitmap and expects the launcher icon. The other
 * writes a real 300 by 150 PNG and checks the bitmap size at two screen widths.
 */
package com.jalneNix.lview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneNix.R;

@RunWith(RobolectricTestRunner.class)
public class MiAdaptadorTest {

	private final Context contexto = RuntimeEnvironment.getApplication();

	private ImageView icono(String imagen) {
		// Passing null as the view to reuse makes the adapter inflate a new row.
		View fila = new MiAdaptador(contexto, new String[]{"Mononoke"}, new String[]{imagen}).getView(0, null, null);
		assertEquals("Mononoke", ((TextView) fila.findViewById(R.id.titulo)).getText().toString());
		return (ImageView) fila.findViewById(R.id.icono);
	}

	@Test
	public void sinPortadaLegibleMuestraElIcono() throws Exception {
		// As on a device, a file that is no image decodes to null.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		File basura = File.createTempFile("portada", ".png");
		for (String imagen : Arrays.asList("", "ab", basura.getPath(), "/no/existe.png")) {
			// An empty path, a short string, a file that is not an image and a missing file all
			// fall back to the launcher drawable.
			assertEquals(imagen, R.drawable.ic_launcher, shadowOf(icono(imagen).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void laPortadaSeEscalaAlAnchoDeLaPantalla() throws Exception {
		File portada = File.createTempFile("portada", ".png");
		// A real PNG is written with ImageIO, so it decodes to an actual bitmap.
		ImageIO.write(new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB), "png", portada);

		// 1080 px wide: a square of 17% of the width.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
		Bitmap bitmap = ((BitmapDrawable) icono(portada.getPath()).getDrawable()).getBitmap();
		// 1080 times 0.17 is 183.6, giving 184 on each side; the 2:1 image still comes out square.
		assertEquals(Arrays.asList(184, 184), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));

		// Above 1080 px: 10% of the width.
		RuntimeEnvironment.setQualifiers("w400dp-h800dp-xxhdpi");
		bitmap = ((BitmapDrawable) icono(portada.getPath()).getDrawable()).getBitmap();
		// 400 dp at xxhdpi is 1200 px, and 10% of that is 120.
		assertEquals(Arrays.asList(120, 120), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));
	}
}
