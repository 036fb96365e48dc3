package belsatra.liveclockflowerwallpapers;

/**
	 * Interface untuk menerima event dari ambilwarna jika dibuka.
	 */
	public interface ColorPickerListener {
		/**
		 * Dipanggil apabila tombol CANCEL di klik.
		 */
		void onCancel(ColorPickerDialog dialog);

		/**
		 * Dipanggil ketika tombol OK di klik.
		 * 
		 * @param color
		 *            Kode warna dalam bentuk integer yang di pilih oleh user.
		 */
		void onOk(ColorPickerDialog dialog, int color);
	}
