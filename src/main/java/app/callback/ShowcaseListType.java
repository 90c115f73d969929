package app.callback;

import io.swagger.client.model.ShowcaseDTO;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ArrayList<ShowcaseDTO> readable at runtime through the generic superclass.
 * The constructor argument is ignored.
 */
public class ShowcaseListType extends TypeToken<ArrayList<ShowcaseDTO>> {
  public ShowcaseListType(AppInitializer appInitializer) {}
}
