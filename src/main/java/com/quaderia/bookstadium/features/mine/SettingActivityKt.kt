package com.quaderia.bookstadium.features.mine
