package app.callback;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ArrayList<ShowcaseItemDto> readable at runtime through the generic superclass.
 * The constructor argument is ignored.
 */
public class ShowcaseListType extends TypeToken<ArrayList<ShowcaseItemDto>> {
  public ShowcaseListType(AppInitializer appInitializer) {}
}
