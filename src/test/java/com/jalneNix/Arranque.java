package com.jalneNix;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The app's start in its host, Robolectric: launches MainActivity, the launcher activity, with
 * its real pager, tabs, fragments and BD, and prints what the main screen shows.
 * Run: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arranca() {
		MainActivity actividad = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ActionBar barra = actividad.getSupportActionBar();
		ViewPager pager = (ViewPager) actividad.findViewById(R.id.pager);
		System.out.println("== " + barra.getTitle() + " (search box: "
				+ (actividad.findViewById(R.id.buscar) != null ? "yes" : "no") + ")");
		for (int i = 0; i < barra.getTabCount(); i++) {
			ListView lista = ((ListFragment) pager.getAdapter().instantiateItem(pager, i)).getListView();
			System.out.println("[" + barra.getTabAt(i).getText() + "]" + (i == pager.getCurrentItem() ? " shown" : "")
					+ ", " + lista.getCount() + " entries");
			for (int j = 0; j < lista.getChildCount(); j++) {
				System.out.println("  " + ((TextView) lista.getChildAt(j).findViewById(R.id.titulo)).getText());
			}
		}
	}
}
