/*
 * Loads all categories from DataRepository off the UI thread, stores them on the SearchPanel and
 * posts message 11 so SearchHandler binds the first-level list.
 */
package com.zalvedex.home;

import com.zalvedex.cache.DataRepository;

final class LoadAreasTask implements Runnable {
	final SearchPanel owner;
	
	LoadAreasTask(SearchPanel searchPanel) {
		this.owner = searchPanel;
	}

	@Override
	public final void run() {
		DataRepository.getInstance();
		owner.categories = DataRepository.getAllCategories();
		owner.handler.sendEmptyMessage(11);
	}
}
