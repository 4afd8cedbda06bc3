package com.mukesh.image_processing;

public final class R {

	/**
	 * Prevent instantiation
	 */
	private R() {
	}

	/**
	 * Application string values
	 */
	public static final class string {

		public static final int app_name = 0x7f0f001e;
		
		/**
		 * Prevent instantiation
		 */
		private string() {
		}
	}
	
}
