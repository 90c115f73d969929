package app.callback;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

import app.json.GenericTypeHolder;

/**
 * Subclassing keeps ArrayList<ShowcaseItemDto> readable at runtime through the generic superclass.
 * The constructor argument is ignored.
 */
public class ShowcaseListType extends GenericTypeHolder<ArrayList<ShowcaseItemDto>> {
  public ShowcaseListType(AppInitializer appInitializer) {}
}
