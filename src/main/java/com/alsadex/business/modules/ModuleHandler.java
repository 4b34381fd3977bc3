/*
 * Contract for opening a whole module with some data, or one of its items by id.
 */
package com.alsadex.business.modules;

/**
 * Opens a module, or one item of it.
 */
public interface ModuleHandler {

    void launch(Object data);

    void openItem(String id);
}
