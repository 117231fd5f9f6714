/*
 * Checks BD through Robolectric's application context: adding, reading, listing, counting,
 * editing, progress, state changes and deletion. Every test except the date-format one covers both
 * anime and manga. Each test starts with no entries, as the counts assume. Dates BD stamps are
 * compared through fecha(), which maps the current minute, read before and after the work, to
 * "ahora", so a minute turning over mid-test does not break it. Unset dates are compared with SIN.
 * The helpers add an entry with fixed counts and fetch its stored id back by a name search.
 * campos() flattens an entry into the fields compared, leaving out the id and the dates.
 */
package com.jalneNix.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalneNix.clases.Anime;
import com.jalneNix.clases.Manga;

@RunWith(RobolectricTestRunner.class)
public class BDTest {

	/**
	 * The value BD returns for a date it has not set, as these tests show.
	 */
	private static final String SIN = "00-00-0000 00:00";

	private final BD bd = new BD(RuntimeEnvironment.getApplication());

	/**
	 * Taken when the test object is built, before any entry is added, as the earlier end of the
	 * minute window.
	 */
	private final String antes = bd.obtenfechaActual();

	/** "ahora" for a date stamped during the test, even where the minute turned meanwhile. */
	private String fecha(String f) {
		return f.equals(antes) || f.equals(bd.obtenfechaActual()) ? "ahora" : f;
	}

	private int nuevoAnime(String nombre, int estado, String imagen) {
		// Every anime added here has 3 seasons with 1 seen and 24 chapters with 5 seen.
		bd.addAnime(new Anime(0, nombre, 3, 1, 24, 5, imagen, null, null, estado));
		// The id comes from a name search, so the name must match only this entry among stored
		// anime; get(0) takes the first match.
		return bd.obtenAnimes(nombre).get(0).getIdAnime();
	}

	private int nuevoManga(String nombre, int estado, String imagen) {
		// Every manga added here has 10 tomos with 2 read, 90 chapters with 15 read and 200 pages
		// with 30 read. Later expected lists depend on these numbers.
		bd.addManga(new Manga(nombre, 10, 2, 90, 15, 200, 30, imagen, estado));
		return bd.obtenMangas(nombre).get(0).getIdManga();
	}

	private static List<Object> campos(Anime a) {
		return Arrays.<Object>asList(a.getNombre(), a.getTemporadas(), a.getTemporadaUsu(), a.getCapitulos(),
				a.getCapituloUsu(), a.getImagen(), a.getEstado());
	}

	private static List<Object> campos(Manga m) {
		return Arrays.<Object>asList(m.getNombre(), m.getTomos(), m.getTomoUsu(), m.getCapitulos(),
				m.getCapituloUsu(), m.getPaginas(), m.getPaginaUsu(), m.getImagen(), m.getEstado());
	}

	private static List<String> nombres(ArrayList<?> entradas) {
		List<String> nombres = new ArrayList<String>();
		for (Object e : entradas) {
			// Accepts a mixed list; anything that is not an Anime is cast to Manga.
			nombres.add(e instanceof Anime ? ((Anime) e).getNombre() : ((Manga) e).getNombre());
		}
		return nombres;
	}

	@Test
	public void anadeYLeeUnaEntradaConTodosSusCampos() {
		// Quotes in the name and the path are kept, and the name is found by a search that holds one.
		Anime a = bd.obtenAnime(nuevoAnime("Kino's Journey", 0, "/sdcard/k'1.png"));
		assertEquals(Arrays.asList("Kino's Journey", 3, 1, 24, 5, "/sdcard/k'1.png", 0), campos(a));
		// Adding with estado 0 stamps only the start date.
		assertEquals(Arrays.asList("ahora", SIN), Arrays.asList(fecha(a.getFechaInicio()), a.getFechaFin()));

		Manga m = bd.obtenManga(nuevoManga("JoJo's", 0, "/sdcard/b.png"));
		assertEquals(Arrays.asList("JoJo's", 10, 2, 90, 15, 200, 30, "/sdcard/b.png", 0), campos(m));
		assertEquals(Arrays.asList("ahora", SIN), Arrays.asList(fecha(m.getFechaInicio()), m.getFechaFin()));
	}

	@Test
	public void lasFechasAlAnadirDependenDelEstado() {
		Anime pendiente = bd.obtenAnime(nuevoAnime("A1", 1, ""));
		Anime visto = bd.obtenAnime(nuevoAnime("A2", 2, ""));
		// Estado 1 leaves both dates unset; estado 2 stamps both.
		assertEquals(Arrays.asList(SIN, SIN, "ahora", "ahora"), Arrays.asList(pendiente.getFechaInicio(),
				pendiente.getFechaFin(), fecha(visto.getFechaInicio()), fecha(visto.getFechaFin())));
		Manga pendienteM = bd.obtenManga(nuevoManga("M1", 1, ""));
		Manga leido = bd.obtenManga(nuevoManga("M2", 2, ""));
		assertEquals(Arrays.asList(SIN, SIN, "ahora", "ahora"), Arrays.asList(pendienteM.getFechaInicio(),
				pendienteM.getFechaFin(), fecha(leido.getFechaInicio()), fecha(leido.getFechaFin())));
	}

	@Test
	public void laFechaActualVaEnDiaMesAnoHorasMinutos() {
		SimpleDateFormat formato = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		String antes = formato.format(new Date());
		String fecha = bd.obtenfechaActual();
		// The result may fall in either of the two minutes read around the call; on failure the
		// message shows the value returned.
		assertTrue(fecha, fecha.equals(antes) || fecha.equals(formato.format(new Date())));
	}

	@Test
	public void listaPorEstadoYPorNombreYCuenta() {
		nuevoAnime("Trigun", 1, "");
		nuevoAnime("Akira", 1, "");
		nuevoAnime("Monster", 0, "");
		// The int overload filters by estado and the String overload by name, and both results are
		// sorted by name.
		assertEquals(Arrays.asList("Akira", "Trigun"), nombres(bd.obtenAnimes(1)));
		assertEquals(Arrays.asList("Akira", "Monster", "Trigun"), nombres(bd.obtenAnimes("")));
		assertEquals(3, bd.sizeAnimes());

		nuevoManga("Nana", 2, "");
		nuevoManga("Dorohedoro", 0, "");
		assertEquals(Arrays.asList("Nana"), nombres(bd.obtenMangas(2)));
		// The search text matches inside a name, not only at its start.
		assertEquals(Arrays.asList("Dorohedoro"), nombres(bd.obtenMangas("hed")));
		assertEquals(2, bd.sizeMangas());
	}

	@Test
	public void modificaNombreTotalesYPortadaSinTocarElProgreso() {
		int idA = nuevoAnime("Lain", 0, "");
		// Worked case: the edit passes 9 seasons seen, 9 chapters seen and estado 2, yet the entry
		// keeps 1, 5 and 0. Only the name, the totals and the image change.
		bd.modificaAnime(idA, new Anime(0, "Lain 'TV'", 1, 9, 13, 9, "/l.png", null, null, 2));
		assertEquals(Arrays.asList("Lain 'TV'", 1, 1, 13, 5, "/l.png", 0), campos(bd.obtenAnime(idA)));

		int idM = nuevoManga("Blame", 0, "");
		bd.modificaManga(idM, new Manga("Blame! 'Master'", 6, 9, 65, 9, 1200, 9, "/b.png", 2));
		// Likewise for manga: tomos, chapters and pages read stay 2, 15 and 30, and estado stays
		// 0.
		assertEquals(Arrays.asList("Blame! 'Master'", 6, 2, 65, 15, 1200, 30, "/b.png", 0), campos(bd.obtenManga(idM)));
	}

	@Test
	public void registraElProgreso() {
		int idA = nuevoAnime("Haibane", 0, "");
		// Each progress setter writes its one field; the totals and estado stay as they were.
		bd.modificaAnimeTemporada(idA, 2);
		bd.modificaAnimeCapitulo(idA, 11);
		assertEquals(Arrays.asList("Haibane", 3, 2, 24, 11, "", 0), campos(bd.obtenAnime(idA)));

		int idM = nuevoManga("Yotsuba", 0, "");
		bd.modificaMangaTomo(idM, 4);
		bd.modificaMangaCapitulo(idM, 28);
		bd.modificaMangaPagina(idM, 512);
		assertEquals(Arrays.asList("Yotsuba", 10, 4, 90, 28, 200, 512, "", 0), campos(bd.obtenManga(idM)));
	}

	@Test
	public void cambiaElEstadoYAlTerminarLlenaElProgresoYLasFechas() {
		int idA = nuevoAnime("Planetes", 1, "");
		// Going from 1 to 0 stamps the start date but leaves the end date unset.
		bd.modificaAnimeEstado(idA, 0);
		assertEquals(Arrays.asList(0, "ahora", SIN), Arrays.asList(bd.obtenAnime(idA).getEstado(),
				fecha(bd.obtenAnime(idA).getFechaInicio()), bd.obtenAnime(idA).getFechaFin()));
		bd.modificaAnimeEstado(idA, 1);
		// Going back to 1 changes only estado; the progress and the image stay.
		assertEquals(Arrays.asList("Planetes", 3, 1, 24, 5, "", 1), campos(bd.obtenAnime(idA)));
		// A start date that is already set stays when finishing.
		bd.getWritableDatabase().execSQL("UPDATE anime SET fechaInicio='01-02-2020 10:00' WHERE idAnime=" + idA);
		// Estado 2 fills progress up to the totals, 3 of 3 seasons and 24 of 24 chapters, and
		// stamps the end date. The start date written by the raw SQL stays.
		bd.modificaAnimeEstado(idA, 2);
		Anime a = bd.obtenAnime(idA);
		assertEquals(Arrays.asList("Planetes", 3, 3, 24, 24, "", 2), campos(a));
		assertEquals(Arrays.asList("01-02-2020 10:00", "ahora"), Arrays.asList(a.getFechaInicio(), fecha(a.getFechaFin())));
		// Finishing a pending entry sets the start date too.
		int pendiente = nuevoAnime("Pendiente", 1, "");
		bd.modificaAnimeEstado(pendiente, 2);
		assertEquals("ahora", fecha(bd.obtenAnime(pendiente).getFechaInicio()));

		int idM = nuevoManga("Pluto", 1, "");
		bd.modificaMangaEstado(idM, 0);
		assertEquals(Arrays.asList(0, "ahora"), Arrays.asList(bd.obtenManga(idM).getEstado(), fecha(bd.obtenManga(idM).getFechaInicio())));
		bd.modificaMangaEstado(idM, 1);
		assertEquals(1, bd.obtenManga(idM).getEstado());
		int pendienteM = nuevoManga("Pendiente", 1, "");
		// For manga, finishing fills tomos, chapters and pages read to 10, 90 and 200, and stamps
		// both dates.
		bd.modificaMangaEstado(pendienteM, 2);
		Manga m = bd.obtenManga(pendienteM);
		assertEquals(Arrays.asList("Pendiente", 10, 10, 90, 90, 200, 200, "", 2), campos(m));
		assertEquals(Arrays.asList("ahora", "ahora"), Arrays.asList(fecha(m.getFechaInicio()), fecha(m.getFechaFin())));
	}

	@Test
	public void eliminaLaEntradaYSuPortada() throws Exception {
		File portada = File.createTempFile("portada", ".png");
		// Deleting an entry with an image path removes that file. An entry with an empty path is
		// deleted without error, leaving zero anime.
		bd.eliminaAnime(nuevoAnime("Texhnolyze", 1, portada.getPath()));
		bd.eliminaAnime(nuevoAnime("Ergo Proxy", 1, ""));
		assertFalse(portada.exists());
		assertEquals(0, bd.sizeAnimes());

		File portadaM = File.createTempFile("portada", ".png");
		bd.eliminaManga(nuevoManga("Gantz", 1, portadaM.getPath()));
		// Added after the delete, this entry shows that only the deleted manga is gone from the
		// list.
		nuevoManga("Vagabond", 1, "");
		assertFalse(portadaM.exists());
		assertEquals(Arrays.asList("Vagabond"), nombres(bd.obtenMangas("")));
	}
}
