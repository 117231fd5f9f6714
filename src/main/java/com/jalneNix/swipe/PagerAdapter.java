package com.jalneNix.swipe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;

import com.jalneNix.tab.FragmentAnime;
import com.jalneNix.tab.FragmentManga;

public class PagerAdapter extends FragmentPagerAdapter implements SearchView.OnQueryTextListener {

	FragmentAnime fam;
	
	FragmentManga fma;
	
	private int opc = 0;
	
	public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps each new fragment in a field for the search callbacks; other indexes return null.
     */
    @Override
    public Fragment getItem(int index) {
    	switch (index) {
        case 0:
            this.fam = new FragmentAnime();
            return this.fam;
        case 1:
            this.fma = new FragmentManga();
            return this.fma;
        }
 
        return null;
    }

    /**
     * Also keeps the fragments that the FragmentManager restores without getItem, as after a rotation.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int index) {
    	Object fragment = super.instantiateItem(container, index);
    	if (fragment instanceof FragmentAnime) {
    		this.fam = (FragmentAnime) fragment;
    	} else if (fragment instanceof FragmentManga) {
    		this.fma = (FragmentManga) fragment;
    	}
    	return fragment;
    }
 
    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 2;
    }

	public void setOpc(int opc) {
		this.opc = opc;
	}

	@Override
	public boolean onQueryTextChange(String texto) {
		// opc 0 searches anime, any other value manga; the pager must have instantiated that
		// fragment first, or this throws NullPointerException.
		if (opc == 0){
			fam.buscaAnime(texto);
		}else{
			fma.buscaManga(texto);
		}
		// Returning false leaves SearchView its default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String texto) {
		if (opc == 0){
			fam.buscaAnime(texto);
		}else{
			fma.buscaManga(texto);
		}
		return false;
	}
 
}
