/*
 * Holds one anime entry as plain fields set through its two constructors. Only puntuacion and
 * descripcion can change afterwards, through their setters. Progress is kept as pairs against
 * totals: temporadaUsu against temporadas, and capituloUsu against capitulos.
 */
package com.jalneNix.clases;

/**
 * Plain data holder for one anime entry and the user's progress in it, the counterpart of Manga
 * with seasons in place of volumes and no pages.
 */
public class Anime {

	private int puntuacion;
    
    private int idAnime;

    private String nombre;

    private String descripcion;

    private int temporadas;
	
	private int temporadaUsu;

    private int capitulos;
	
	private int capituloUsu;

    private String imagen;

    private String fechaInicio;

    private String fechaFin;

    /**
     * In the tests estado takes 0, 1 or 2. When an entry is added through BD, 1 leaves both dates
     * unset, 2 stamps both, and 0 stamps only the start date.
     */
    private int estado;
	
	/**
	 * Short form: the counts, progress and estado stay 0, and descripcion and the dates stay null.
	 */
	public Anime(String nombre, int idAnime, String imagen) {
		this.nombre = nombre;
		this.idAnime = idAnime;
		this.imagen = imagen;
	}
	
	/**
	 * Full form: descripcion and puntuacion are not set, so they stay null and 0 until their
	 * setters run. The tests pass an id of 0 and null dates when adding, then read the stored id
	 * and dates back from BD.
	 */
	public Anime(int idAnime, String nombre, int temporadas, int temporadaUsu,
			int capitulos, int capituloUsu, String imagen, String fechaInicio,
			String fechaFin, int estado) {
		this.idAnime = idAnime;
		this.nombre = nombre;
		this.temporadas = temporadas;
		this.temporadaUsu = temporadaUsu;
		this.capitulos = capitulos;
		this.capituloUsu = capituloUsu;
		this.imagen = imagen;
		this.fechaInicio = fechaInicio;
		this.fechaFin = fechaFin;
		this.estado = estado;
	}

	public int getTemporadaUsu() {
		return temporadaUsu;
	}

	public int getCapituloUsu() {
		return capituloUsu;
	}

	public int getPuntuacion() {
		return puntuacion;
	}

	public void setPuntuacion(int puntuacion) {
		this.puntuacion = puntuacion;
	}

	public int getIdAnime() {
        return idAnime;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getTemporadas() {
        return temporadas;
    }

    public int getCapitulos() {
        return capitulos;
    }

    public String getImagen() {
        return imagen;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public int getEstado() {
        return estado;
    }
}
