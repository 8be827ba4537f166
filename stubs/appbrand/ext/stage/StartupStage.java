// Stand-in for the runtime host's startup stages.
package appbrand.ext.stage;

public enum StartupStage { CONTAINER_SETUP, CONTAINER_INIT, CONTAINER_BASE_INIT }
