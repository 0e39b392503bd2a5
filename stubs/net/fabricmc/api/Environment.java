// Stand-in for Fabric Loader's marker of the side a class belongs to.
package net.fabricmc.api;

public @interface Environment { EnvType value(); }
