package com.zalrozo.migration.model

typealias TransferMode = com.zalrozo.transfer.common.model.TransferMode
