// Stand-in for the controller's REST docs registry: a provider registers itself under its name, and
// the start reads its files through the provider's class loader.
package com.hp.sdn.adm.rsdoc;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SelfRegisteringRSDocProvider {

  private static final Map<String, SelfRegisteringRSDocProvider> PROVIDERS = new ConcurrentHashMap<>();

  private final String path;

  private final ClassLoader classLoader;

  public SelfRegisteringRSDocProvider(String name, String path, ClassLoader classLoader) {
    this.path = path;
    this.classLoader = classLoader;
    PROVIDERS.put(name, this);
  }

  /**
   * Opens path/file of the provider registered under name; null where there is no such provider or
   * file.
   */
  public static InputStream open(String name, String file) {
    SelfRegisteringRSDocProvider provider = PROVIDERS.get(name);
    return provider == null ? null : provider.classLoader.getResourceAsStream(provider.path + "/" + file);
  }
}
