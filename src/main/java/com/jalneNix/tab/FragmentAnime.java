package com.jalneNix.tab;

import java.util.ArrayList;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.jalneNix.bd.BD;
import com.jalneNix.clases.Anime;
import com.jalneNix.lview.MiAdaptador;

/**
 * Anime tab: lists the stored anime whose name holds the search text, every one at the start.
 */
public class FragmentAnime extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		buscaAnime("");
	}

	public void buscaAnime(String texto) {
		ArrayList<Anime> animes = new BD(getActivity()).obtenAnimes(texto);
		String[] nombres = new String[animes.size()];
		String[] imagenes = new String[animes.size()];
		for (int i = 0; i < animes.size(); i++) {
			nombres[i] = animes.get(i).getNombre();
			imagenes[i] = animes.get(i).getImagen();
		}
		setListAdapter(new MiAdaptador(getActivity(), nombres, imagenes));
	}
}
