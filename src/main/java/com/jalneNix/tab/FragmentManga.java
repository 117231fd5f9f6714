package com.jalneNix.tab;

import java.util.ArrayList;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.jalneNix.bd.BD;
import com.jalneNix.clases.Manga;
import com.jalneNix.lview.MiAdaptador;

/**
 * Manga tab: lists the stored manga whose name holds the search text, every one at the start.
 */
public class FragmentManga extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		buscaManga("");
	}

	public void buscaManga(String texto) {
		ArrayList<Manga> mangas = new BD(getActivity()).obtenMangas(texto);
		String[] nombres = new String[mangas.size()];
		String[] imagenes = new String[mangas.size()];
		for (int i = 0; i < mangas.size(); i++) {
			nombres[i] = mangas.get(i).getNombre();
			imagenes[i] = mangas.get(i).getImagen();
		}
		setListAdapter(new MiAdaptador(getActivity(), nombres, imagenes));
	}
}
