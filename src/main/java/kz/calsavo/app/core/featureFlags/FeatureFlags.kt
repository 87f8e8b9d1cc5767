package kz.calsavo.app.core.featureFlags

/**
 * The switches for features that are turned on or off per build. None is defined at present.
 */
class FeatureFlags
