package com.hp.fw.rs;

import com.hp.sdn.adm.rsdoc.SelfRegisteringRSDocProvider;

import org.apache.felix.scr.annotations.Component;

/**
 * REST Docs provider plugin that uses the "rsdoc" subdirectory as the location for the
 * javadocs.
 */
@Component
public class DocProvider extends SelfRegisteringRSDocProvider {
    /**
     * Default constructor.
     */
    public DocProvider() {
        // Registers under the "fw" name with this bundle's class loader, so the "rsdoc" javadoc
        // resources are looked up inside this bundle.
        super("fw", "rsdoc", DocProvider.class.getClassLoader());
    }
}
