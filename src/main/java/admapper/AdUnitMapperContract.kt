package admapper

/** The mapper of the remote configuration's ad sections into the app's ads. */
interface AdUnitMapperContract
