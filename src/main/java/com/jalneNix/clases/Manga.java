/*
 * Plain data holder for one manga entry: its id, name, description and image string, the text
 * dates, a score and a status code, plus three pairs of counts (tomos/tomoUsu,
 * capitulos/capituloUsu, paginas/paginaUsu). Three constructors fill different subsets of the
 * fields, and anything a constructor leaves out keeps the Java default (0 or null) until its
 * setter is called. No method checks or relates one field to another, so any limits between the
 * values must be kept by the caller.
 */
package com.jalneNix.clases;

public class Manga {

	/**
	 * Int codes 0, 1 and 2; setEstado and the constructors store estado exactly as given without
	 * comparing it to these constants.
	 */
	public static final int LEYENDO = 0;
    
    public static final int PENDIENTE = 1;
    
    public static final int LEIDO = 2;

    
    /**
     * Set only through setFechaInserción; no constructor assigns it, so it is null until then.
     */
    private String fechaInserción;

	/**
	 * Like fechaInserción, never set by a constructor, so it reads 0 until setPuntuacion is
	 * called.
	 */
	private int puntuacion;
    
    private int idManga;

    private String nombre;

    private String descripcion;

    private int tomos;
	
	private int tomoUsu;

    private int capitulos;
	
	private int capituloUsu;
    
    private int paginas;
    
    private int paginaUsu;

    private String imagen;

    private String fechaInicio;

    private String fechaFin;

    private int estado;
	
	/**
	 * Name, id and image only; every count and estado stay 0 and the dates stay null.
	 */
	public Manga(String nombre, int idManga, String imagen) {
		this.nombre = nombre;
		this.idManga = idManga;
		this.imagen = imagen;
	}
	
	/**
	 * The only constructor that also takes fechaInicio and fechaFin; descripcion, puntuacion and
	 * fechaInserción are still left unset.
	 */
	public Manga(int idManga, String nombre, int tomos, int tomoUsu,
			int capitulos, int capituloUsu, int paginas, int paginaUsu,
			String imagen, String fechaInicio, String fechaFin, int estado) {
		this.idManga = idManga;
		this.nombre = nombre;
		this.tomos = tomos;
		this.tomoUsu = tomoUsu;
		this.capitulos = capitulos;
		this.capituloUsu = capituloUsu;
		this.paginas = paginas;
		this.paginaUsu = paginaUsu;
		this.imagen = imagen;
		this.fechaInicio = fechaInicio;
		this.fechaFin = fechaFin;
		this.estado = estado;
	}

	/**
	 * Takes no id, so idManga is 0 and must be given through setIdManga if it matters; both dates
	 * stay null.
	 */
	public Manga(String nombre, int tomos, int tomoUsu,
			int capitulos, int capituloUsu, int paginas, int paginaUsu,
			String imagen, int estado) {
		this.nombre = nombre;
		this.tomos = tomos;
		this.tomoUsu = tomoUsu;
		this.capitulos = capitulos;
		this.capituloUsu = capituloUsu;
		this.paginas = paginas;
		this.paginaUsu = paginaUsu;
		this.imagen = imagen;
		this.estado = estado;
	}

    public int getPaginas() {
		return paginas;
	}

	public void setPaginas(int paginas) {
		this.paginas = paginas;
	}

	public int getPaginaUsu() {
		return paginaUsu;
	}

	public void setPaginaUsu(int paginaUsu) {
		this.paginaUsu = paginaUsu;
	}

	public int getTomoUsu() {
		return tomoUsu;
	}

	public void setTomoUsu(int tomoUsu) {
		this.tomoUsu = tomoUsu;
	}

	public int getCapituloUsu() {
		return capituloUsu;
	}

	public void setCapituloUsu(int capituloUsu) {
		this.capituloUsu = capituloUsu;
	}

    public String getFechaInserción() {
		return fechaInserción;
	}

	public void setFechaInserción(String fechaInserción) {
		this.fechaInserción = fechaInserción;
	}

	public int getPuntuacion() {
		return puntuacion;
	}

	public void setPuntuacion(int puntuacion) {
		this.puntuacion = puntuacion;
	}

	public int getIdManga() {
        return idManga;
    }

    public void setIdManga(int idManga) {
        this.idManga = idManga;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getTomos() {
        return tomos;
    }

    public void setTomos(int tomos) {
        this.tomos = tomos;
    }

    public int getCapitulos() {
        return capitulos;
    }

    public void setCapitulos(int capitulos) {
        this.capitulos = capitulos;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }
}
