/*
 * Drives the real MainActivity in Robolectric over a BD seeded with two anime and two manga, and
 * checks the titles each page's list shows. Setup stores the entries before the activity is built,
 * so the fragments' first, empty search already finds them. lista() idles the main looper before
 * reading rows, so posted list updates land first. Searches are typed into the action bar's search
 * field, so they reach the adapter the way a user's typing would.
 */
package com.jalneNix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalneNix.bd.BD;
import com.jalneNix.clases.Anime;
import com.jalneNix.clases.Manga;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controlador;

	private MainActivity actividad;

	private ViewPager pager;

	@Before
	public void arranca() {
		BD bd = new BD(RuntimeEnvironment.getApplication());
		bd.addAnime(new Anime(0, "Cowboy Bebop", 1, 0, 26, 0, "", null, null, 1));
		bd.addAnime(new Anime(0, "Baccano", 1, 0, 13, 0, "", null, null, 0));
		bd.addManga(new Manga("Monster", 18, 0, 162, 0, 0, 0, "", 1));
		bd.addManga(new Manga("Akira", 6, 0, 120, 0, 0, 0, "", 0));
		// setup() takes the activity through its lifecycle up to resume, which also builds the
		// options menu and its search view that busca() later types into.
		controlador = Robolectric.buildActivity(MainActivity.class).setup();
		actividad = controlador.get();
		shadowOf(Looper.getMainLooper()).idle();
		pager = (ViewPager) actividad.findViewById(R.id.pager);
	}

	/** The titles of the rows that the page's list shows. */
	private List<String> lista(int pagina) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView listView = ((ListFragment) pager.getAdapter().instantiateItem(pager, pagina)).getListView();
		List<String> nombres = new ArrayList<String>();
		for (int i = 0; i < listView.getChildCount(); i++) {
			nombres.add(((TextView) listView.getChildAt(i).findViewById(R.id.titulo)).getText().toString());
		}
		return nombres;
	}

	/**
	 * Setting text in the appcompat SearchView's inner field fires the query listener, the same
	 * path a keystroke takes.
	 */
	private void busca(String texto) {
		((EditText) actividad.findViewById(android.support.v7.appcompat.R.id.search_src_text)).setText(texto);
	}

	@Test
	public void muestraDosPestanasSobreDosPaginasConTodasLasEntradas() {
		ActionBar barra = actividad.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, barra.getNavigationMode());
		assertEquals(Arrays.asList("Anime", "Manga"),
				Arrays.asList(barra.getTabAt(0).getText().toString(), barra.getTabAt(1).getText().toString()));
		assertEquals(2, pager.getAdapter().getCount());
		// The lists come back sorted by name, even though each pair was added in the other order.
		assertEquals(Arrays.asList("Baccano", "Cowboy Bebop"), lista(0));
		assertEquals(Arrays.asList("Akira", "Monster"), lista(1));
	}

	@Test
	public void laBusquedaFiltraLaPestanaMostrada() {
		busca("bop");
		assertEquals(Arrays.asList("Cowboy Bebop"), lista(0));

		// Selecting the tab must move the pager, and later moving the pager must select the tab.
		// Each search must filter only the page shown at that moment.
		actividad.getSupportActionBar().getTabAt(1).select();
		assertEquals(1, pager.getCurrentItem());
		busca("kir");
		assertEquals(Arrays.asList("Akira"), lista(1));
		// The anime page keeps its earlier filter after the manga page is searched.
		assertEquals(Arrays.asList("Cowboy Bebop"), lista(0));

		pager.setCurrentItem(0);
		assertEquals(0, actividad.getSupportActionBar().getSelectedNavigationIndex());
		// An empty query brings back every entry.
		busca("");
		assertEquals(Arrays.asList("Baccano", "Cowboy Bebop"), lista(0));
		pager.setCurrentItem(1);
		busca("mon");
		assertEquals(Arrays.asList("Monster"), lista(1));
	}

	@Test
	public void laBusquedaSigueTrasRecrearLaPantalla() {
		actividad.getSupportActionBar().getTabAt(1).select();
		// recreate() replaces the activity, so the pager is looked up again. Searching must still
		// filter the manga page afterwards.
		actividad = controlador.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		pager = (ViewPager) actividad.findViewById(R.id.pager);
		busca("kir");
		assertEquals(Arrays.asList("Akira"), lista(1));
	}
}
