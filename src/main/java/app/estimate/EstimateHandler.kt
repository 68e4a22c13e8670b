package app.estimate

/** Works out how long a transfer of the chosen data will take. */
interface EstimateHandler
