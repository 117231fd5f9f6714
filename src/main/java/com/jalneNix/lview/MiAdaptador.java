/*
 * List adapter that builds one row per entry of lista, showing its text beside an icon loaded from
 * the file path at the same index of imags. The two arrays are matched by position, and getCount
 * uses only lista, so imags must be at least as long. Each loaded image is scaled to a square
 * whose side is a fraction of the screen width, and the launcher icon is used when there is no
 * path or loading fails.
 */
package com.jalneNix.lview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneNix.R;

public class MiAdaptador extends BaseAdapter {
	private final Context contexto;
    private final String[] lista;
    private final String[] imags;
     
    /**
     * Both arrays are stored as passed, not copied, so later changes to them show up in the rows
     * drawn after that.
     */
    public MiAdaptador(Context contexto, String[] lista, String[] imags){
        this.contexto = contexto;
        this.lista    = lista;
        this.imags	  = imags;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // reused.
        View rowView = inflater.inflate(R.layout.entrada, null, true);
        TextView txt = (TextView) rowView.findViewById(R.id.titulo);
         
        txt.setText(lista[position]);
        
        ImageView icono = (ImageView) rowView.findViewById(R.id.icono);
        // A path shorter than 3 characters counts as no image; a null entry would throw here,
        // outside the try.
        if (imags[position].length()<3){
        	icono.setImageResource(R.drawable.ic_launcher);
        }else{
	        try{
	        	// decodeFile returns null for a missing or unreadable file, so getWidth then
	        	// throws and the catch shows the launcher icon.
	        	Bitmap bitmapOrg = BitmapFactory.decodeFile(imags[position]);
	   		 
		        int width = bitmapOrg.getWidth();
		 
		        int height = bitmapOrg.getHeight();
		        float newWidth;
		        float newHeight;
		        
		        WindowManager wm = (WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE);
		        Display display = wm.getDefaultDisplay();
		        
		        // Side of the square icon: 1440 px wide screen gives 144 px (10%); 1080 px is not
		        // above the limit and gives 183.6 px (17%).
		        if (display.getWidth()>1080){
				    newWidth = (float) (display.getWidth()*0.10);
		        	newHeight = newWidth;
		        }else{
		        	newWidth = (float) (display.getWidth()*0.17);
		        	newHeight = newWidth;
		        }
		 
		        // calculate the scale relative to the screen width
		        float scaleWidth = newWidth / width;
		        // The two axes scale separately, so the aspect ratio is lost: a 400x600 image
		        // aimed at 183.6 px uses 0.459 and 0.306.
		        float scaleHeight = newHeight / height;
		 
		        // create a matrix for the manipulation
		        Matrix matrix = new Matrix();
		        // resize the bit map
		        matrix.postScale(scaleWidth, scaleHeight);
		 
		        // recreate the new Bitmap
		        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
		                          width, height, matrix, true);
	        	icono.setImageBitmap(resizedBitmap);
        	}catch(Exception e){
        		icono.setImageResource(R.drawable.ic_launcher);
        	}
        }
         
        return rowView;
    }

	@Override
	public int getCount() {
		return lista.length;
	}

	@Override
	public Object getItem(int position) {
		return lista[position];
	}

	@Override
	public long getItemId(int position) {
		// Row id is just the position, so it is not stable if the arrays are reordered.
		return position;
	}
}
