package app.startup;

import app.callback.AppInitializer;
import app.loader.Loader;
import app.model.Session;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

/**
 * Main-thread end of the social SDK's start: the start chain goes on by building the menus from
 * the loaded configuration.
 */
public class ConfigLoadedRunnable implements Runnable {
    public final AppInitializer initializer;
    public final Loader loader;
    public final InitialDataConfigDto config;
    public final ThemeConfigDTO theme;
    public final Session session;

    public ConfigLoadedRunnable(AppInitializer initializer, Loader loader, InitialDataConfigDto config, ThemeConfigDTO theme, Session session) {
        this.initializer = initializer;
        this.loader = loader;
        this.config = config;
        this.theme = theme;
        this.session = session;
    }

    @Override
    public void run() {
        initializer.buildMenuItems(config, theme, session);
    }
}
