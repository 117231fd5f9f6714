/*
 * Stores anime and manga entries in a local SQLite database, with one table for each, and offers
 * add, fetch, search, count, delete and update operations on them. Each public method opens its
 * own readable or writable connection and closes it before returning, so no open handle is shared
 * between calls. Dates are stored as "dd-MM-yyyy HH:mm" text built by obtenfechaActual, and
 * "00-00-0000 00:00" marks a date not yet set. The add methods choose start and end dates from the
 * entry's state, and the state-change methods later read and overwrite them. Deleting an entry
 * also deletes the file whose path is stored in its imagen column.
 */
package com.jalneNix.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalneNix.clases.Anime;
import com.jalneNix.clases.Manga;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class BD extends SQLiteOpenHelper{
	
	/**
	 * Version 1 means SQLiteOpenHelper runs onCreate only when the database file does not exist
	 * yet; raising the number would route to onUpgrade instead of recreating the tables.
	 */
	public BD(Context context) {
		super(context, "animeListDB", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The three date columns are TEXT and hold either obtenfechaActual strings or the
		// sentinel; each *Usu column holds the user's progress against the total in the column of
		// the same name, such as temporadaUsu against temporadas.
		db.execSQL("CREATE TABLE anime " +
				"(idAnime INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"nombre TEXT, " +
				"descripcion TEXT, " +
				"temporadas INTEGER, " +
				"capitulos INTEGER, " +
				"imagen TEXT, " +
				"estado INTEGER, " +
				"fechaInsercion TEXT, " +
				"fechaInicio TEXT, " +
				"fechaFin TEXT," +
				"temporadaUsu INTEGER, " +
				"capituloUsu INTEGER, " +
				"puntuacion INTEGER);");
		
		
		// Same layout as the anime table, with tomos in place of temporadas, plus a page total and
		// page progress pair.
		db.execSQL("CREATE TABLE manga " +
				"(idManga INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"nombre TEXT, " +
				"descripcion TEXT, " +
				"tomos INTEGER, " +
				"capitulos INTEGER, " +
				"imagen TEXT, " +
				"estado INTEGER, " +
				"fechaInsercion TEXT, " +
				"fechaInicio TEXT, " +
				"fechaFin TEXT, " +
				"tomoUsu INTEGER, " +
				"capituloUsu INTEGER, " +
				"paginas INTEGER, " +
				"paginaUsu INTEGER, " +
				"puntuacion INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}

	public void addAnime(Anime anime) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		String fechaFin = "";
		String fechaInicio = "";
		
		//comprueba en que estado se añade, si se actualiza o se ve
		String fechaInsercion = obtenfechaActual();
		
		// Dates depend on the state at insertion: state 0 starts now with no end, state 2 starts
		// and ends now, and any other state gets the "00-00-0000 00:00" sentinel for both dates,
		// which modificaAnimeEstado later checks.
		if(anime.getEstado()==0){
			fechaInicio = fechaInsercion;
			fechaFin = "00-00-0000 00:00";
		}else if(anime.getEstado()==2){
			fechaInicio = fechaInsercion;
			fechaFin = fechaInsercion;
		}else{
			fechaInicio ="00-00-0000 00:00";
			fechaFin = "00-00-0000 00:00";
		}
		
		// Description and score are reset to empty and 0 on every insert, whatever the caller set,
		// and the passed Anime object itself is changed.
		anime.setDescripcion("");
        anime.setPuntuacion(0);
		
		 // Name, description and image path are bound to the three ? markers in that order; the
		 // numbers and the three date strings are joined into the SQL text. The VALUES order must
		 // match the column list one for one.
		 db.execSQL("INSERT INTO anime(nombre, descripcion, temporadas, capitulos, imagen, estado, fechaInsercion, " +
		 															"fechaInicio, fechaFin, temporadaUsu, capituloUsu, puntuacion)" 
				 					+" VALUES (" +
		 							"?," +
		 							" ?," +
		 							" "+ anime.getTemporadas()+"," +
		 							" "+ anime.getCapitulos()+"," +
		 							" ?," +
		 							" "+ anime.getEstado()+"," +
		 							" '"+ fechaInsercion+"'," +
		 							" '"+ fechaInicio+"'," +
		 							" '"+ fechaFin+"'," +
		 							" "+ anime.getTemporadaUsu()+"," +
		 							" "+ anime.getCapituloUsu()+"," +
		 					    	" "+ anime.getPuntuacion()+")",
		 					    	new Object[]{anime.getNombre(), anime.getDescripcion(), anime.getImagen()});
		 
		 
		 db.close();
		
		
	}
	
	/**
	 * The SELECT list fixes the positions read below: 0 id, 1 name, 2 to 5 the season and episode
	 * totals and progress, 6 imagen, 7 and 8 the start and end dates, 9 estado.
	 */
	public Anime obtenAnime(int idAnime){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT idAnime, nombre, temporadas, temporadaUsu, capitulos, capituloUsu, " +
				"imagen, fechaInicio, fechaFin, estado FROM anime WHERE idAnime = "+idAnime+" ORDER BY upper(nombre) ASC", null);
		// Expects exactly one row for idAnime, and positions the cursor on it before any column is
		// read.
		cursor.moveToNext();
		
		//COMPROBAMOS QUE LA INFORMACION SEA NUMEROS:

		int temp =0, tempU=0, cap =0, capU=0;
		try{ temp = cursor.getInt(2); }catch(NumberFormatException nfe){}
		try{ tempU = cursor.getInt(3); }catch(NumberFormatException nfe){}
		try{ cap = cursor.getInt(4); }catch(NumberFormatException nfe){}
		try{ capU = cursor.getInt(5); }catch(NumberFormatException nfe){}

		// descripcion and puntuacion are not selected here, so they are not read into this Anime.
		Anime anime = new Anime(cursor.getInt(0), cursor.getString(1), temp, tempU, cap, capU, cursor.getString(6), cursor.getString(7), cursor.getString(8),cursor.getInt(9));

		cursor.close();
		db.close();
		return anime;
	
	}
	
	/**
	 * Substring search: the name is wrapped as %nombre% and bound, so "nar" matches any title that
	 * contains it, and an empty string gives "%%", which matches every row. Each result carries
	 * only name, id and image path, sorted by upper-cased name.
	 */
	public ArrayList<Anime> obtenAnimes(String nombre){
		ArrayList<Anime> arrayAnimes = new ArrayList<Anime>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT nombre, idAnime, imagen FROM anime WHERE nombre LIKE " +
				"? ORDER BY upper(nombre) ASC", new String[]{"%"+ nombre+"%"});
		while(cursor.moveToNext()){
			arrayAnimes.add(new Anime(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return arrayAnimes;
	}
	
/**
 * Lists the entries in one state, with the same three columns and ordering as the name search.
 */
public ArrayList<Anime> obtenAnimes(int estado){	
		ArrayList<Anime> arrayAnimes = new ArrayList<Anime>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT nombre, idAnime, imagen FROM anime WHERE estado = " +estado+" ORDER BY upper(nombre) ASC", null);
		while(cursor.moveToNext()){
			arrayAnimes.add(new Anime(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return arrayAnimes;
	}



	/**
	 * Counts rows by stepping the cursor over every id, and returns 0 for an empty table.
	 */
	public int sizeAnimes(){
		int cont = 0;
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT idAnime FROM anime", null);
		while(cursor.moveToNext()){
			cont++;
		}
		cursor.close();
		db.close();
		return cont;
	
	}


		/**
		 * Removes the stored image file first, then the row; the cursor is closed before the
		 * DELETE runs on the same connection.
		 */
		public void eliminaAnime(int idAnime){

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT imagen FROM anime WHERE idAnime = "+idAnime, null);
		cursor.moveToNext();
		cursor.getString(0);

        try{

            // File.delete returns false instead of throwing when the file is missing, and a null
            // path makes the File constructor throw, which the empty catch swallows, so the row is
            // still deleted.
            File fichero = new File(cursor.getString(0));
            fichero.delete();

        }catch (Exception e){

        }

		cursor.close();

		db.execSQL("DELETE FROM anime WHERE idAnime = " +idAnime);
		db.close();
	}

	/**
	 * Changes only the name, the totals and the image; progress, state, dates and score stay as
	 * they were.
	 */
	public void modificaAnime(int idAnime, Anime anim){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE anime SET" +
                " nombre=?," +
                " temporadas="+ anim.getTemporadas()+"," +
                " capitulos="+ anim.getCapitulos()+"," +
                " imagen=?" +
                " WHERE idAnime="+idAnime,
                new Object[]{anim.getNombre(), anim.getImagen()});
        db.close();
	}


	/**
	 * Builds one UPDATE statement whose SET part depends on the new state, then runs it on a fresh
	 * writable connection.
	 */
	public void modificaAnimeEstado(int idAnime, int estado){
		SQLiteDatabase db;
		
		String sql;
		sql = "UPDATE anime SET ";
		
		// State 0 stamps a new start date each time it is set, replacing any earlier one, and
		// leaves the end date alone.
		if(estado==0){
			sql += "estado="+estado+", fechaInicio='"+obtenfechaActual()+"' WHERE idAnime="+idAnime;
		}else if(estado==2){
			// State 2 first reads the row's totals so that progress can be set to complete. For
			// example, temporadas 3 and capitulos 24 become temporadaUsu 3 and capituloUsu 24.
			db = this.getReadableDatabase();				
			Cursor cursor = db.rawQuery("SELECT fechaInicio,temporadas,capitulos FROM anime WHERE idAnime="+idAnime, null);
			while(cursor.moveToNext()){
				int tempo = cursor.getInt(1);
				int cap =  cursor.getInt(2);
				//Comprueba si se puso como finalizado sin haber siquiera hecho "visto" para despues añadirla a viendo
				if(cursor.getString(0).equalsIgnoreCase("00-00-0000 00:00")){
					// A sentinel start date means the entry was never started, so the start is
					// also set to now and matches the new end date.
					sql += "estado="+estado+", fechaFin='"+obtenfechaActual()+"', temporadaUsu="+tempo+", capituloUsu="+cap+", fechaInicio='"+obtenfechaActual()+"' WHERE idAnime="+idAnime;
				}else{
					sql += "estado="+estado+", fechaFin='"+obtenfechaActual()+"', temporadaUsu="+tempo+", capituloUsu="+cap+" WHERE idAnime="+idAnime;
				}
			}
			cursor.close();
			db.close();
		}else{
			// Any other state changes only estado and leaves both dates and the progress as they
			// were.
			sql += "estado="+estado+" WHERE idAnime="+idAnime;
		}
		
		// Any read connection opened for state 2 is already closed before this writable one is
		// opened.
		db = this.getWritableDatabase();
		 db.execSQL(sql);		
		 db.close();
	}
	
	/**
	 * Sets progress directly, with no check against the season total; modificaAnimeCapitulo below
	 * does the same for episodes.
	 */
	public void modificaAnimeTemporada(int idAnime, int temporada){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE anime SET temporadaUsu="+temporada+" WHERE idAnime="+idAnime);
		db.close();
	}
	
	public void modificaAnimeCapitulo(int idAnime, int capitulo){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE anime SET capituloUsu="+capitulo+" WHERE idAnime="+idAnime);
		db.close();
	}
	
	//CREA EL STRING CON LA FECHA QUE NECESITA
	public String obtenfechaActual(){
		// Builds dd-MM-yyyy HH:mm from the device's local time. getMonth is zero-based, hence the
		// +1, and getYear counts from 1900, hence the +1900. Values below 10 get a leading zero,
		// so hour 9 and minute 7 give "09:07".
		String fechaInsercion = "";
		Date fecha = new Date();
		if(fecha.getDate()<10){
			fechaInsercion+="0"+fecha.getDate()+"-";
		}else{
			fechaInsercion+=fecha.getDate()+"-";
		}	
		
		if(fecha.getMonth()+1<10){
			fechaInsercion+="0"+(fecha.getMonth()+1)+"-";
		}else{
			fechaInsercion+=(fecha.getMonth()+1)+"-";
		}	
		fechaInsercion+=(fecha.getYear()+1900)+" ";
		
		if(fecha.getHours()<10){
			fechaInsercion+="0"+(fecha.getHours()+":");
		}else{
			fechaInsercion+=fecha.getHours()+":";
		}	
		
		if(fecha.getMinutes()<10){
			fechaInsercion+="0"+(fecha.getMinutes());
		}else{
			fechaInsercion+=fecha.getMinutes();
		}							
		
		return fechaInsercion;
	}
		
		
//********************************************************************************************************************************************		
//--------------------------------------------------------------------------------------------------
//MANGAS	
//--------------------------------------------------------------------------------------------------		
//********************************************************************************************************************************************
		
	public void addManga(Manga manga) {
		// Follows addAnime step by step, using the Manga.LEYENDO and Manga.LEIDO constants where
		// the anime code uses 0 and 2.
		SQLiteDatabase db = this.getWritableDatabase();
		
		String fechaFin = "";
		String fechaInicio = "";
		
		//comprueba en que estado se añade, si se actualiza o se ve
		String fechaInsercion = obtenfechaActual();
		
		// Same state rules for dates as in addAnime: 0 and 2 start now, 2 also ends now, any
		// other state gets the sentinel for both dates.
		if(manga.getEstado()==Manga.LEYENDO){
			fechaInicio = fechaInsercion;
			fechaFin = "00-00-0000 00:00";
		}else if(manga.getEstado()==Manga.LEIDO){
			fechaInicio = fechaInsercion;
			fechaFin = fechaInsercion;
		}else{
			fechaInicio ="00-00-0000 00:00";
			fechaFin = "00-00-0000 00:00";
		}
		
		// As with anime, the description and score of the passed object are reset before insert.
		manga.setDescripcion("");
		manga.setPuntuacion(0);
		
		// Writes the page total and the page progress to standard output.
		System.out.println(manga.getPaginas()+" - "+manga.getPaginaUsu());
		
		 // Binding works as in addAnime; the page total and page progress come just before
		 // puntuacion to match the column list.
		 db.execSQL("INSERT INTO manga(nombre, descripcion, tomos, capitulos, imagen, estado, fechaInsercion, " +
		 															"fechaInicio, fechaFin, tomoUsu, capituloUsu, paginas, paginaUsu, puntuacion)" 
				 					+" VALUES (" +
				 							"?," +
				 							" ?," +
				 							" "+ manga.getTomos()+"," +
				 							" "+ manga.getCapitulos()+"," +
				 							" ?," +
				 							" "+ manga.getEstado()+"," +
				 							" '"+ fechaInsercion+"'," +
				 							" '"+ fechaInicio+"'," +
				 							" '"+ fechaFin+"'," +
				 							" "+ manga.getTomoUsu()+"," +
				 							" "+ manga.getCapituloUsu()+"," +
				 						    " "+ manga.getPaginas()+"," +
				 						    " "+ manga.getPaginaUsu()+"," +
				 							" "+ manga.getPuntuacion()+")",
				 							new Object[]{manga.getNombre(), manga.getDescripcion(), manga.getImagen()});
		 
		 
		 db.close();
		
		
	}
	
	/**
	 * Positions follow the SELECT list: 2 to 7 are the volume, chapter and page totals and
	 * progress, 8 imagen, 9 and 10 the dates, 11 estado; one row for idManga is expected.
	 */
	public Manga obtenManga(int idManga){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT idManga, nombre, tomos, tomoUsu, capitulos, capituloUsu, " +
				"paginas, paginaUsu, imagen, fechaInicio, fechaFin, estado FROM manga WHERE idManga = "+idManga+" ORDER BY upper(nombre) ASC", null);
		cursor.moveToNext();
		
		Manga manga = new Manga(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),cursor.getInt(4),
				                cursor.getInt(5), cursor.getInt(6),cursor.getInt(7), cursor.getString(8),
				                cursor.getString(9), cursor.getString(10), cursor.getInt(11));
		
		cursor.close();
		db.close();
		return manga;
	
	}
	
	/**
	 * Substring search on the name, as in the anime version; an empty string matches every row.
	 */
	public ArrayList<Manga> obtenMangas(String nombre){
		ArrayList<Manga> arrayMangas = new ArrayList<Manga>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT nombre, idManga, imagen FROM manga WHERE nombre LIKE " +
				"? ORDER BY upper(nombre) ASC", new String[]{"%"+ nombre+"%"});
		while(cursor.moveToNext()){
			arrayMangas.add(new Manga(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return arrayMangas;
	}
	
/**
 * Lists the manga in one state, sorted by upper-cased name.
 */
public ArrayList<Manga> obtenMangas(int estado){	
		ArrayList<Manga> arrayMangas = new ArrayList<Manga>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT nombre, idManga, imagen FROM manga WHERE estado = " +estado+" ORDER BY upper(nombre) ASC", null);
		while(cursor.moveToNext()){
			arrayMangas.add(new Manga(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return arrayMangas;
	}



	/**
	 * Returns the row count of the manga table, 0 when it is empty.
	 */
	public int sizeMangas(){
		int cont = 0;
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT idManga FROM manga", null);
		while(cursor.moveToNext()){
			cont++;
		}
		cursor.close();
		db.close();
		return cont;
	
	}


	/**
	 * Uses the same image-then-row deletion as eliminaAnime, and a missing or unreadable image
	 * path does not stop the row being deleted.
	 */
	public void eliminaManga(int idManga){

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT imagen FROM manga WHERE idManga = "+idManga, null);
		cursor.moveToNext();
		cursor.getString(0);

        try{

            File fichero = new File(cursor.getString(0));
            fichero.delete();

        }catch (Exception e){



        }

		cursor.close();

		db.execSQL("DELETE FROM manga WHERE idManga = " +idManga);

		db.close();
	}

	/**
	 * Also updates the page total; page progress, state and dates are left unchanged.
	 */
	public void modificaManga(int idManga, Manga manga){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE manga SET" +
                " nombre=?," +
                " tomos="+ manga.getTomos()+"," +
                " capitulos="+ manga.getCapitulos()+"," +
                " paginas="+ manga.getPaginas()+"," +
                " imagen=?" +
                " WHERE idManga="+idManga,
                new Object[]{manga.getNombre(), manga.getImagen()});
        db.close();
	}

	/**
	 * Mirrors modificaAnimeEstado. Reading state stamps a start date; read state copies all three
	 * totals into their progress columns and sets the end date, along with the start date if it is
	 * still the sentinel.
	 */
	public void modificaMangaEstado(int idManga, int estado){
		SQLiteDatabase db;

		String sql;
		sql = "UPDATE manga SET ";
		
		if(estado==Manga.LEYENDO){
			sql += "estado="+estado+", fechaInicio='"+obtenfechaActual()+"' WHERE idManga="+idManga;
		}else if(estado==Manga.LEIDO){
			db = this.getReadableDatabase();				
			Cursor cursor = db.rawQuery("SELECT fechaInicio,tomos,capitulos,paginas FROM manga WHERE idManga="+idManga, null);
			while(cursor.moveToNext()){
				int tomo = cursor.getInt(1);
				int cap = cursor.getInt(2);
				int pag = cursor.getInt(3);
				//Comprueba si se puso como finalizado sin haber siquiera hecho "visto" para despues añadirla a viendo
				if(cursor.getString(0).equalsIgnoreCase("00-00-0000 00:00")){
					sql += "estado="+estado+", fechaFin='"+obtenfechaActual()+"', tomoUsu="+tomo+", capituloUsu="+cap+", paginaUsu="+pag+", fechaInicio='"+obtenfechaActual()+"' WHERE idManga="+idManga;
				}else{
					sql += "estado="+estado+", fechaFin='"+obtenfechaActual()+"', tomoUsu="+tomo+", capituloUsu="+cap+", paginaUsu="+pag+" WHERE idManga="+idManga;
				}
			}
			cursor.close();
			db.close();
		}else{
			sql += "estado="+estado+" WHERE idManga="+idManga;
		}
		
		db = this.getWritableDatabase();
		 db.execSQL(sql);		
		 db.close();
	}
	
	/**
	 * Each of these three setters writes one progress column directly, with no bounds check
	 * against the totals.
	 */
	public void modificaMangaTomo(int idManga, int tomo){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE manga SET tomoUsu="+tomo+" WHERE idManga="+idManga);
		db.close();
	}
	
	public void modificaMangaCapitulo(int idManga, int capitulo){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE manga SET capituloUsu="+capitulo+" WHERE idManga="+idManga);
		db.close();
	}
	
	public void modificaMangaPagina(int idManga, int pagina){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE manga SET paginaUsu="+pagina+" WHERE idManga="+idManga);
		db.close();
	}
	
}
