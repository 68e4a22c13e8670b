/*
 * Implements EstimateHandler and holds the PacketDataHolder passed at construction; it declares
 * nothing else.
 */
package com.zalrozo.migration.capabilities.time

import app.estimate.EstimateHandler
import app.transfer6.PacketDataHolder

internal class TimeEstimationPacketHandler(val packetDataHolder: PacketDataHolder) : EstimateHandler
