/*
 * An empty model with no fields, so Gson maps no JSON keys onto it.
 */
package com.lorlavan.coremodule.model.RedirectUriModels;

public class Facebook {
}
